/*
 * An empty public class that declares no fields, constructors or methods.
 */
package br.com.sysazo.android.model;

public class Pedido {

}
