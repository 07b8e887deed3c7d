package com.obbetia.webSDK.webservice.tcappstore;

/**
 * A store reply that no caller reads a field of.
 */
public class GameIndex {
}
