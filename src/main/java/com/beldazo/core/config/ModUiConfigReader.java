/*
 * Reads a menu configuration from an InputStream as one JSON object and returns it wrapped in a
 * result object. The reader is a suspend block: invoke builds a fresh instance bound to the given
 * continuation through create, then runs invokeSuspend. invokeSuspend streams the JSON, hands each
 * menu object to ModUiConfigParser.parseMenu, and builds a ModUiConfig from the main menu and the
 * list of sub menus. Any Exception raised while reading, parsing or closing becomes an ErrorResult
 * instead of propagating.
 */
package com.beldazo.core.config;

import com.beldazo.BufferedStreamSource;
import com.beldazo.ConfigReader;
import com.beldazo.CoroutineContinuation;
import com.beldazo.EmptyListSingleton;
import com.beldazo.KotlinChecks;
import com.beldazo.ConfigState;
import com.beldazo.ErrorResult;
import com.beldazo.SuccessResult;
import com.beldazo.NoResult;
import com.beldazo.SharedUtils;
import com.beldazo.StreamJsonReader;
import com.beldazo.StreamSource;
import com.beldazo.SuspendBlock;
import com.beldazo.TwoArgFunction;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class ModUiConfigReader extends SuspendBlock implements TwoArgFunction {

    public final InputStream stream;
    public final ModUiConfigParser menuParser;

    @Override
    public final Object invokeSuspend(Object parent) {
        SharedUtils.throwOnFailure(parent);

        // Set on both paths below, so the method returns a SuccessResult or an ErrorResult unless
        // a Throwable that is not an Exception escapes.
        ConfigState result;
        try {
            InputStream stream = this.stream;
            ModUiConfigParser menuParser = this.menuParser;
            // Stays null on success and holds the error otherwise, so closeFinally knows whether
            // the stream is closed after a failure.
            Throwable failure = null;

            // The stream is closed whether parsing succeeds or fails
            try {
                KotlinChecks.checkNotNullParameter(stream, "$this$source");
                ConfigReader timeout = new ConfigReader();
                StreamSource source = new StreamSource(stream, timeout);
                BufferedStreamSource buffer = new BufferedStreamSource(source);

                StreamJsonReader parser = new StreamJsonReader(buffer);
                ModUiConfig.Menu mainMenu = null;
                // Remains the shared empty list when the object has no subMenus key; a repeated
                // subMenus or mainMenu key replaces the earlier value.
                List subMenus = EmptyListSingleton.INSTANCE;

                parser.beginObject();
                while (parser.hasNext()) {
                    String name = parser.nextName();
                    if (KotlinChecks.areEqual(name, "mainMenu")) {
                        // getClass() here only throws NullPointerException when menuParser is
                        // null, because parseMenu itself is called statically.
                        menuParser.getClass();
                        mainMenu = ModUiConfigParser.parseMenu(parser);
                    } else if (KotlinChecks.areEqual(name, "subMenus")) {
                        menuParser.getClass();
                        ArrayList menus = new ArrayList();
                        subMenus = menus;
                        parser.beginArray();
                        while (parser.hasNext()) {
                            menus.add(ModUiConfigParser.parseMenu(parser));
                        }
                        parser.endArray();
                    } else {
                        // Keys other than mainMenu and subMenus are skipped together with their
                        // whole value, so extra data does not stop the read.
                        parser.skipValue();
                    }
                }
                parser.endObject();

                // A document without mainMenu fails here, after the whole object has been
                // consumed, and ends as an ErrorResult.
                KotlinChecks.checkNotNull(mainMenu);
                ModUiConfig config = new ModUiConfig(mainMenu, subMenus);
                result = new SuccessResult(config);
            } catch (Throwable error) {
                failure = error;
                // Rethrown so the outer catch can turn Exceptions into an ErrorResult once the
                // finally block has closed the stream.
                throw error;
            } finally {
                KotlinChecks.closeFinally(stream, failure);
            }
        } catch (Exception e) {
            result = new ErrorResult(e);
        }
        return result;
    }

    public ModUiConfigReader(InputStream stream, ModUiConfigParser menuParser, CoroutineContinuation cont) {
        super(2, cont);
        this.stream = stream;
        this.menuParser = menuParser;
    }

    @Override
    public final CoroutineContinuation create(Object value, CoroutineContinuation cont) {
        // The incoming value is ignored, and the copy shares the same stream and parser as this
        // instance.
        ModUiConfigReader next = new ModUiConfigReader(this.stream, this.menuParser, cont);
        return next;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs a fresh copy bound to p2 straight away, passing NoResult as the resumed value.
        return ((ModUiConfigReader)this.create(p1, (CoroutineContinuation) p2)).invokeSuspend(NoResult.INSTANCE);
    }
}
