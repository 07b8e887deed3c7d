/*
 * Turns a seek request into a SeekTask posted on the controller, passing params unchanged as the
 * target position, and returns null immediately.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

class SeekCommand implements RequestHandler {

    final PlayerController controller;

    SeekCommand(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public byte[] handleRequest(String service, String params) {
        controller.post(new SeekTask(this, params));
        return null;
    }
}
