/*
 * Integer ids for the binding variables: each binding's setVariable matches one of them,
 * notifyPropertyChanged reports one, and allVariableId (0) is the field id that onChange handlers
 * treat as a whole-object change.
 */
package com.mitano.chinaplus;

public class BindingVariables {

  public static final int allVariableId = 0;
  public static final int news = 1;
  public static final int variableTwo = 2;
  public static final int variableThree = 3;
  public static final int variableFour = 4;

  public static final int program = 5;
  public static final int title = 6;
  public static final int variableSeven = 7;
  public static final int variableEight = 8;
  public static final int model = 9;
  public static final int comment = 10;
  public static final int category = 11;
  public static final int variableTwelve = 12;
  public static final int story = 13;
  public static final int base = 14;

}
