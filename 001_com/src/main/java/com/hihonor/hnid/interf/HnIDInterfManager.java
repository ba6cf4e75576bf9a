/*
 * Declares an empty public class with no fields or methods.
 */
package com.hihonor.hnid.interf;

public class HnIDInterfManager
{
}
