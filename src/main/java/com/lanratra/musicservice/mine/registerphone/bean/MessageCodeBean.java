/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.lanratra.musicservice.mine.registerphone.bean;

public class MessageCodeBean {
}
