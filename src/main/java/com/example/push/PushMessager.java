/*
 * Empty class with no fields or methods.
 */
package com.example.push;

public class PushMessager {

}
