package com.selsarix.x.uipackage;

/**
 * Final class that declares no fields or methods.
 */
public final class UiUtils {
    

}
