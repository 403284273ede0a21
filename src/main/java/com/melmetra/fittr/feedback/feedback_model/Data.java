/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.melmetra.fittr.feedback.feedback_model;

public final class Data {}
