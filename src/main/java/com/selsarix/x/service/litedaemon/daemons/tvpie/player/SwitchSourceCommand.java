/*
 * Turns a switch-source request into a SwitchSourceTask posted on the controller, carrying params
 * as the source string, and returns null at once.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

class SwitchSourceCommand implements RequestHandler {

    final PlayerController controller;

    SwitchSourceCommand(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public byte[] handleRequest(String service, String params) {
        controller.post(new SwitchSourceTask(this, params));
        return null;
    }
}
