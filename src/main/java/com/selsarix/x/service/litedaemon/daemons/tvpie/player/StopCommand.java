/*
 * Turns a stop request into a StopTask posted on the controller and returns null at once; service
 * and params are ignored.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

class StopCommand implements RequestHandler {

    final PlayerController controller;

    StopCommand(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public byte[] handleRequest(String service, String params) {
        controller.post(new StopTask(this));
        return null;
    }
}
