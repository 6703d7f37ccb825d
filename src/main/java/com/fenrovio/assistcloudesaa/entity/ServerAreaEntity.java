/*
 * Holds an id, a title and a service type, all as strings, with plain getters and setters.
 * ServiceType is text, so matching it against a value needs equals.
 */
package com.fenrovio.assistcloudesaa.entity;

public class ServerAreaEntity {

    private String Id;
    private String Title;
    private String ServiceType;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String ServiceType) {
        this.ServiceType = ServiceType;
    }
}
