/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.lanratra.musicservice.mine;

public class Txt {
}
