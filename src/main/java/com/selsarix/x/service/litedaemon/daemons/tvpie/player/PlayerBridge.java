package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

/*
 * SKY_COMMAND_PLAYER_PLAY_OR_PAUSE: toggles the player on the daemon thread.
 */
class PlayerBridge implements RequestHandler {

    final PlayerController controller;

    PlayerBridge(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public byte[] handleRequest(String service, String params) {
        controller.post(new PlayPauseTask(this));
        return null;
    }
}
