/*
 * Declares a final class with no fields or methods.
 */
package com.melmetra.fittr.search_module.model;

public final class CountryObj {
}
