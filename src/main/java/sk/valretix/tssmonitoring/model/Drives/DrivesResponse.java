package sk.valretix.tssmonitoring.model.Drives;

import e.b.c.x.a;
import e.b.c.x.c_2;

import java.util.List;

import sk.valretix.tssmonitoring.model.Status;

public class DrivesResponse {

    @a
    @c_2("status")
    private Status status;
    @a
    @c_2("data")
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }

    public void setData(List<Datum> data) {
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
