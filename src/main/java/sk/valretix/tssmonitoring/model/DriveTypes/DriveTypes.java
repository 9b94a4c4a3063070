package sk.valretix.tssmonitoring.model.DriveTypes;

import e.b.c.x.a;
import e.b.c.x.c_2;

public class DriveTypes {

    @a
    @c_2("response")
    private DriveTypesResponse response;

    public DriveTypesResponse getResponse() {
        return response;
    }

    public void setResponse(DriveTypesResponse response) {
        this.response = response;
    }

    @Override
    public String toString() {
        l.a.a.a.e.a builder = new l.a.a.a.e.a(this);
        builder.a("response", response);
        return builder.toString();
    }
}
