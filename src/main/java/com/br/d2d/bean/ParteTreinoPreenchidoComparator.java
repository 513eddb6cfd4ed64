/*
 * Sorts filled training parts alphabetically by name using String.compareTo, with the result
 * reduced to -1, 0 or 1.
 */
package com.br.d2d.bean;

import java.util.Comparator;

public class ParteTreinoPreenchidoComparator implements Comparator<ParteTreinoPreenchidoBean>{

	@Override
	public int compare(ParteTreinoPreenchidoBean c1,
			ParteTreinoPreenchidoBean c2) {
		int resultado = 0;
		
		if (c1 instanceof ParteTreinoPreenchidoBean && c2 instanceof ParteTreinoPreenchidoBean){
			if (c1.getNomeParte().compareTo(c2.getNomeParte()) > 0){
				resultado = 1;
			}else{
				if (c1.getNomeParte().compareTo(c2.getNomeParte()) < 0){
					resultado = -1;
				}else{
					resultado = 0;
				}
			}
			
		}else{
			// Reached only when an argument is null, because instanceof is false for null. The
			// value -3 then acts as an ordinary negative result.
			resultado = -3;
		}
		
		
		return resultado;
	}

}
