package sk.valretix.tssmonitoring.model.DrivesBookRead;

import e.b.c.x.a;
import e.b.c.x.c_2;

public class DrivesBookRead {
    @a
    @c_2("response")
    private DrivesBookReadResponse response;

    public DrivesBookReadResponse getResponse() {
        return response;
    }

    public void setResponse(DrivesBookReadResponse response) {
        this.response = response;
    }

    @Override
    public String toString() {
        l.a.a.a.e.a builder = new l.a.a.a.e.a(this);
        builder.a("response", response);
        return builder.toString();
    }
}
