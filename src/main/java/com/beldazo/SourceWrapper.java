/*
 * A content source that either wraps a payload or delegates to another content source, chosen by
 * constructor, and carries its own origin. size and write switch on kind: 0 uses the payload, and
 * any other value uses the wrapped source.
 */
package com.beldazo;

public final class SourceWrapper extends ContentSource
{

    // 0 wraps a Payload, 1 wraps another ContentSource.
    public final int kind;
    public final Object source;
    public final Origin origin;

    @Override
    public final long size()
    {
        int i = kind;
        Object obj = source;
        switch (i)
        {
        case 0:
            return ((Payload)obj).size();
        default:
            // Any kind other than 0 is treated as a wrapped source, which only the second
            // constructor sets.
            return ((ContentSource)obj).size();
        }
    }

    @Override
    public final Origin getOrigin()
    {
        return origin;
    }

    @Override
    public final void write(BodyWriter writer)
    {
        int i = kind;
        Object obj = source;
        switch (i)
        {
        case 0:
            // A payload is handed to the writer to write, while a wrapped source writes itself
            // into the writer.
            writer.writePayload((Payload)obj);
            return;
        default:
            ((ContentSource)obj).write(writer);
            return;
        }
    }

    public SourceWrapper(Origin origin1, Payload payload)
    {
        super();
        kind = 0;
        origin = origin1;
        source = payload;
    }

    public SourceWrapper(ContentSource contentsource, Origin origin1)
    {
        super();
        kind = 1;
        source = contentsource;
        origin = origin1;
    }
}
