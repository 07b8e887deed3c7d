/*
 * Posted task that binds the connection again using its context and that context's own package
 * name.
 */
package com.selsarix.x.service.liteservice;

class RebindTask implements Runnable {
    final LiteServiceConnection owner;

    RebindTask(LiteServiceConnection owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.bind(owner.context, owner.context.getPackageName());
    }
}
