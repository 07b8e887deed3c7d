/*
 * Carries out a requested source switch on the controller's posted-task path by handing the
 * controller and the raw params string to the static PlayerController.switchSource.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

import com.selsarix.x.framework.utils.Logger;

class SwitchSourceTask implements Runnable {

    final SwitchSourceCommand owner;
    final String source;

    SwitchSourceTask(SwitchSourceCommand owner, String source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void run() {
        Logger.d(" get commond SKY_COMMAND_DONGLE_SWITCH_SOURCE and the params is " + source);
        PlayerController.switchSource(owner.controller, source);
    }
}
