package com.melmetra.fittr.author.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Declares no members; everything comes from ViewModel.
 */
public final class AuthorViewModel extends ViewModel {

}
