/*
 * Answers a resource-data request by posting a ResourceDataTask to the controller and returning
 * null at once. Service and params are ignored, so the data goes out later as a separate notify.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

class ResourceDataCommand implements RequestHandler {

    final PlayerController controller;

    ResourceDataCommand(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public byte[] handleRequest(String service, String params) {
        controller.post(new ResourceDataTask(this));
        return null;
    }
}
