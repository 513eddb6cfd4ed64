package com.br.d2d.util;

import com.br.d2d.bean.AvaliacaoFisBean;

import java.util.Calendar;
import java.util.Date;

public class CalculosUtils {

	//Passar altura em cm e peso em Kg
	public static double getIMC(double altura, double peso){	//Taxa entre m e kg
		// 175 cm and 70 kg give 1.75 m and 70 / 3.0625 ≈ 22.86.
		double alturaMetro = altura/100.0;
		return (peso / (alturaMetro * alturaMetro)); 
	}

	public static double getRCQ(double cintura, double quadril ){
		// Both values must use the same unit: 80 / 100 = 0.8. A zero hip gives Infinity or NaN.
		return cintura/quadril;
	}	
	
	public static double cmToInch (double cm) {
		return (cm * 0.393701);
	}

	public static double inchToCm (double inch) {
		return (inch / 0.393701);
	}

	public double mmToInch (double mm) {
		return (mm * 0.0393701);
	}

	public double inchToMm (double inch) {
		return (inch / 0.0393701);
	}

	public double kgToLbs(double kg) {
		return (kg * 2.20462);
	}

	public double lbsToKg(double lbs) {
		return (lbs / 2.20462);
	}

	//Calcula a densidade corporal do usuario com base no metodo informado e dados precssados nas dobras cutaneas
	public double calcularDensCorp(int metodo, String genero, Date DataNasc,double dc1,double dc2,double dc3,double dc4,double dc5,double dc6,double dc7){
		// -1 is returned for any method other than 1 or 2.
		double densidadeCorporal = -1;
		
		if(metodo == AvaliacaoFisBean.PROTOCOLO_5_DOBRAS_J_POLLOCK){ // jackson e pollock evolutivo c/ 5 dobras
			densidadeCorporal = calcularDensCorp5DobrasPollock(genero, DataNasc, dc1, dc2, dc3,dc4, dc5);
		}
		else if(metodo == AvaliacaoFisBean.PROTOCOLO_7_DOBRAS_J_POLLOCK){	//jackson e pollock evolutivo c/ 7 dobras
			densidadeCorporal = calcularDensCorp7DobrasPollock(genero, DataNasc, dc1, dc2, dc3, dc4, dc5, dc6, dc7);
		}
		
		return densidadeCorporal;
	}

	public double calcularDensCorp5DobrasPollock (String genero,Date dataNasc, double dc1,double dc2,double dc3,double dc4,double dc5){
		//Protocolo de Jackson e Pollock
		double densidadeCorporal = 0;
		double Triceps = dc1;
		double CoxaMedial = dc2;
		double SupraIliaca = dc3;
		double Abdominal = dc4;
		double Peitoral = dc5;

		// A null genero throws. Men use the chest, abdomen and thigh sum; everyone else uses
		// triceps, suprailiac and thigh. So dc4 and dc5 only affect men, and dc1 and dc3 only
		// affect women.
		if(genero.equalsIgnoreCase("M")){
			densidadeCorporal = 1.10938 - (0.0008267*(Peitoral+Abdominal+CoxaMedial)) + (0.0000016*((Peitoral+Abdominal+CoxaMedial)*(Peitoral+Abdominal+CoxaMedial))) - (0.0002574*(getIdade(dataNasc)));
		}
		else {	//Se nao é masculino é tratado como feminino por padrao
			densidadeCorporal = 1.0994921 - (0.0009929*(Triceps+SupraIliaca+CoxaMedial)) + (0.0000023*((Triceps+SupraIliaca+CoxaMedial)*(Triceps+SupraIliaca+CoxaMedial))) - (0.0001392*(getIdade(dataNasc)));
		}
		return densidadeCorporal;
	}

	public double calcularDensCorp7DobrasPollock (String genero,Date dataNasc, double dc1,double dc2,double dc3,double dc4,double dc5,double dc6,double dc7){
		//Protocolo de Jackson e Pollock
		double densidadeCorporal = 0;
		double Triceps= dc1;
		double CoxaMedial = dc2;
		double SupraIliaca = dc3;
		double Abdominal = dc4;
		double Peitoral = dc5;
		double Axilar = dc6;
		double Subescapular = dc7;

		if(genero.equalsIgnoreCase("M")){
			// One sum of all seven folds feeds both the linear and the squared term.
			densidadeCorporal = 1.112 - (0.00043499*(Triceps+CoxaMedial+SupraIliaca+Abdominal+Peitoral+Axilar+Subescapular)) + (0.00000055*(Triceps+CoxaMedial+SupraIliaca+Abdominal+Peitoral+Axilar+Subescapular)*(Triceps+CoxaMedial+SupraIliaca+Abdominal+Peitoral+Axilar+Subescapular)) - (0.00028826*(getIdade(dataNasc)));
		}
		else {	//Se nao é masculino é tratado como feminino por padrao
			densidadeCorporal = 1.097 - (0.00046971*(Triceps+CoxaMedial+SupraIliaca+Abdominal+Peitoral+Axilar+Subescapular)) + (0.00000056*(Triceps+CoxaMedial+SupraIliaca+Abdominal+Peitoral+Axilar+Subescapular)*(Triceps+CoxaMedial+SupraIliaca+Abdominal+Peitoral+Axilar+Subescapular)) - (0.00012828*(getIdade(dataNasc)));
		}
		return densidadeCorporal;
	}

	public static double getPorcentagemGordura(double densidadeCorporal){ //Siri
		// A density of 1.05 gives (4.7143 - 4.5) * 100 ≈ 21.4 %.
		return ((4.95 / densidadeCorporal) - 4.5) * 100.0;
	}
	
	/**
	 * Age in whole years: the year difference, minus one if this year's birthday has not passed
	 * yet.
	 */
	public static int getIdade(Date data){
		Calendar cData = Calendar.getInstance();
		Calendar cHoje = Calendar.getInstance();
		cData.setTime(data);
		// Moves the birth date into the current year so only month, day and time are compared.
		cData.set(Calendar.YEAR, cHoje.get(Calendar.YEAR));
		int n = 0;
		//Ainda nao fez aniversario este ano
		if(cData.after(cHoje)){
			n--;
		}
		// Restores the real birth year before taking the year difference.
		cData.setTime(data);
		n = n + (cHoje.get(Calendar.YEAR) - cData.get(Calendar.YEAR));
		return n; 
	}
}
