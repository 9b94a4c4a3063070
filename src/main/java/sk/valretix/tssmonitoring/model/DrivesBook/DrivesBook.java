package sk.valretix.tssmonitoring.model.DrivesBook;

import e.b.c.x.a;
import e.b.c.x.c_2;

public class DrivesBook {

    @a
    @c_2("response")
    private DriveBookResponse response;

    public DriveBookResponse getResponse() {
        return response;
    }

    public void setResponse(DriveBookResponse response) {
        this.response = response;
    }

    @Override
    public String toString() {
        l.a.a.a.e.a builder = new l.a.a.a.e.a(this);
        builder.a("response", response);
        return builder.toString();
    }
}
