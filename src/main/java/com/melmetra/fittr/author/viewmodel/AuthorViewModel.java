package com.melmetra.fittr.author.viewmodel;

import androidx.lifecycle.a0;

/**
 * Declares no members; everything comes from a0.
 */
public final class AuthorViewModel extends a0 {

}
