package sk.valretix.tssmonitoring.model.DrivesBookRead;

import e.b.c.x.a;
import e.b.c.x.c_2;

import sk.valretix.tssmonitoring.model.Status;

public class DrivesBookReadResponse {

    @a
    @c_2("status")
    private Status status;

    @a
    @c_2("data")
    private Datum data;

    public Datum getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }

    public void setData(Datum data) {
        this.data = data;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    @Override
    public String toString() {
        l.a.a.a.e.a builder = new l.a.a.a.e.a(this);
        builder.a("status", status);
        builder.a("data", data);
        return builder.toString();
    }
}
