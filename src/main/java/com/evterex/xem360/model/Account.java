/*
 * Declares an empty model class with no fields, constructors or methods.
 */
package com.evterex.xem360.model;

public class Account{
}
