/*
 * Contract for a command that answers a named service request, given its params string, with a
 * byte array.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

interface RequestHandler {
    byte[] handleRequest(String service, String params);
}
