package com.fenrovio.assistcloudesaa.entity;

import java.util.List;

/**
 * Reply of Res/GetServerRegionBus2: the server regions a user can pick.
 */
public class ServerReginBusEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One region. Bilv is the free share of its machines (0.2 or less shows as busy), PortalIp the
     * address that is pinged for the delay, and TheUsers marks the user's own region.
     */
    public static class DataBean {

        private String Id;
        private String Title;
        private String PortalIp;
        private double Bilv;
        private boolean TheUsers;

        public String getId() {
            return Id;
        }

        public String getTitle() {
            return Title;
        }

        public String getPortalIp() {
            return PortalIp;
        }

        public double getBilv() {
            return Bilv;
        }

        public boolean isTheUsers() {
            return TheUsers;
        }
    }
}
