package com.brivalor.grade11;

/**
 * Home of server mode: as the Drive home, with the tabs that open papers and guides from the
 * file server.
 */
public class HostServer extends HostDrive {

    /**
     * Only the tab targets differ; the layout, disclaimer and navigation come from HostDrive.
     */
    @Override
    Class<?> papersScreen() {
        return NationalHost.class;
    }

    @Override
    Class<?> guidesScreen() {
        return StudyGuidesHost.class;
    }
}
