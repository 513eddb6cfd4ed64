package com.br.landator.camera;

/**
* @Descrição: Utilizada para mapear quem chama esse método é o arquivo XML.
*/
public @interface FromXML {}
