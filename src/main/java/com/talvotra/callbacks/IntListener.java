/*
 * Single-method callback that receives an integer whenever it changes.
 */
package com.talvotra.callbacks;

@FunctionalInterface
public interface IntListener {

  void onValueChanged(int intValue);
}
