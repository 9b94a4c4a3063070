package sk.valretix.tssmonitoring.model.Drives;

import e.b.c.x.a;
import e.b.c.x.c_2;

public class Drives {

    @a
    @c_2("response")
    private DrivesResponse response;

    public DrivesResponse getResponse() {
        return response;
    }

    public void setResponse(DrivesResponse response) {
        this.response = response;
    }

    @Override
    public String toString() {
        l.a.a.a.e.a builder = new l.a.a.a.e.a(this);
        builder.a("response", response);
        return builder.toString();
    }
}
