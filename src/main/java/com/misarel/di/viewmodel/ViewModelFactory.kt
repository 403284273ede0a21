package com.misarel.di.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

/*
 * ViewModelFactory factory class to create various ViewModels.
 * @constructor takes the map of ViewModel providers.
 */
class ViewModelFactory @Inject constructor(
        private val creators: Map<Class<out ViewModel>,
                @JvmSuppressWildcards Provider<ViewModel>>) : ViewModelProvider.Factory {

    /**
     * creates ViewModel
     * [modelClass] ViewModel class
     * return T
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // find the matching provider from available classes
        var creator: Provider<out ViewModel>? = creators[modelClass]
        if (creator == null) {
            // have subtype so find the matching provider
            for ((key, value) in creators) {
                // An exact key match was not found, so a registered subclass of the requested type
                // is used. The first match in map iteration order wins.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        // throw exception if unknown model class
        if (creator == null) {
            // Reached only when no registered key equals or extends modelClass.
            throw IllegalArgumentException("unknown model class $modelClass")
        }
        // instantiate the view model
        try {
            // An unchecked cast. Any failure inside the provider is rethrown wrapped in a
            // RuntimeException.
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

    }
}
