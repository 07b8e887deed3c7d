/*
 * Binds two IPC service connectors, first DE and then SkyIpc, passing the connector's context and
 * its own package name to each.
 */
package com.selsarix.x.service.liteccconnecter;

class ProviderSetupTask implements Runnable {
    final CcConnecterService connector;

    ProviderSetupTask(CcConnecterService connector) {
        this.connector = connector;
    }

    @Override
    public void run() {
        DEServiceConnecter.instance.bind(connector.context, connector.context.getPackageName());
        SkyIpcServiceConnecter.instance.bind(connector.context, connector.context.getPackageName());
    }
}
