/*
 * Final class with no members, so it provides no behaviour.
 */
package com.selsarix.x.service;

public final class ServiceUtils {
}
