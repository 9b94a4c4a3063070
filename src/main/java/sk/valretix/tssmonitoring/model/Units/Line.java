/*
 * Represents one line of a unit's data: a type, a key and a value whose JSON form varies.
 * Reflective Gson mapping fills only type and key; the nested deserializer then stores the value
 * in valueObj when it is a JSON object of name, surname and phone, or in valueStr otherwise. Gson
 * takes this path only if the deserializer is registered for Line.
 */
package sk.valretix.tssmonitoring.model.Units;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.Type;

public class Line implements Serializable {
    private static final long serialVersionUID = 1L;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("key")
    private String key;

    /**
     * No annotation and no field name matches the "value" key, so reflective mapping leaves this
     * and valueStr null; only the setters fill them.
     */
    private Value valueObj;

    private String valueStr;


    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public Value getValueObj() {
        return valueObj;
    }

    public String getValueStr() {
        return valueStr;
    }

    public void setValueObj(Value v) {
        this.valueObj = v;
    }

    public void setValueStr(String v) {
        this.valueStr = v;
    }

    @Override
    public String toString() {
        return new StringBuffer("Line{")
                .append("key='").append(key).append('\'')
                .append(", type='").append(type).append('\'')
                .append(", valueObj=").append(valueObj)
                .append(", valueStr='").append(valueStr).append('\'')
                .append('}').toString();
    }

    // "value" is either a nested object or a plain string
    public static class LineDeserilizer implements JsonDeserializer<Line> {

        /**
         * A fresh Gson without this deserializer does the Line.class mapping, so it maps fields
         * reflectively instead of recursing back here. For {"key":"k","value":"abc"} valueStr is
         * "abc" and valueObj null; for "value":{"name":"A"} valueObj gets name "A" and null
         * surname and phone; a number 5 becomes "5"; with no "value" key both stay null. The node
         * must be a JSON object.
         */
        @Override
        public Line deserialize(final JsonElement node, final Type type, final JsonDeserializationContext context) {

            final Gson gson = new Gson();
            final Line line = gson.fromJson(node, Line.class);
            final JsonObject obj = node.getAsJsonObject();

            if(obj.has("value")) {

                if(obj.get("value").isJsonObject()) {
                    line.setValueObj(gson.fromJson(obj.get("value"), Value.class));
                } else {
                    line.setValueStr(gson.fromJson(obj.get("value"), String.class));
                }
            }
            return line;
        }

    }

    public static class Value implements Serializable {
        private static final long serialVersionUID = 1L;

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("surname")
        private String surname;

        @Expose
        @SerializedName("phone")
        private String phone;

        public String getName() {
            return name;
        }

        public String getSurname() {
            return surname;
        }

        public String getPhone() {
            return phone;
        }

        @Override
        public String toString() {
            return new StringBuffer("Value{")
                    .append("name='").append(name).append('\'')
                    .append(", surname='").append(surname).append('\'')
                    .append(", phone='").append(phone).append('\'')
                    .append('}').toString();
        }
    }
}
