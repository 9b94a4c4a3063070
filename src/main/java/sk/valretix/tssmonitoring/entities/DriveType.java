package sk.valretix.tssmonitoring.entities;

// A code book entry: drive type, fuel product, currency or quantity unit
public class DriveType {

    private String id;
    private String shortcut;
    private String name;

    public DriveType(String id, String shortcut, String name) {
        this.id = id;
        this.shortcut = shortcut;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getShortcut() {
        return shortcut;
    }

    public String getName() {
        return name;
    }
}
