/*
 * Converts an argument to a string and adds it to a request as a named parameter when mode is 0,
 * or as a form field for any other mode. A null argument, or a null result from the converter,
 * adds nothing. append is passed to the assembler unchanged.
 */
package com.beldazo;

import java.util.Objects;

public final class HeaderField extends RuntimeSupport {
    public final ValueConverter converter;
    public final boolean append;
    public final String name;
    public final int mode;

    public HeaderField(String name, boolean append, int mode) {
        super();
        this.mode = mode;
        // Fails with NullPointerException "name == null", so a missing name is caught at
        // construction rather than at the first request.
        Objects.requireNonNull(name, "name == null");
        this.name = name;
        // The converter is always the shared string converter; no constructor argument changes it.
        this.converter = SharedDefaults.TO_STRING;
        this.append = append;
    }

    @Override
    public final void apply(RequestAssembler assembler, Object obj) {
        int mode = this.mode;
        String name = this.name;
        ValueConverter valueConverter = this.converter;
        boolean append = this.append;
        switch (mode) {
            case 0:
                if (obj != null) {
                    String value = (String) valueConverter.convert(obj);
                    if (value == null) {
                        return;
                    }
                    assembler.addParameter(name, value, append);
                    return;
                }
                return;
            default:
                if (obj != null) {
                    String fieldValue = (String) valueConverter.convert(obj);
                    if (fieldValue == null) {
                        return;
                    }
                    assembler.addFormField(name, fieldValue, append);
                    return;
                }
                return;
        }
    }
}
