/*
 * A coroutine body that opens the asset "modplugin/mod_config", reads its bytes through the held
 * ConfigReader, decodes them with a shared charset and parses the text as a ModPackConfig with a
 * Moshi adapter. The parsed value comes back in a SuccessResult, and an exception from opening,
 * reading, parsing or closing comes back in an ErrorResult. invoke builds a fresh instance through
 * create and then runs invokeSuspend with Unit. The only state carried between instances is the
 * reader.
 */
package com.beldazo;

import android.content.Context;

import com.beldazo.core.config.ModPackConfig;
import com.squareup.moshi.JsonAdapter;

import java.io.InputStream;
import java.nio.charset.Charset;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ModConfigLoader extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ConfigReader configReader;

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ModConfigLoader) this.create((CoroutineScope) scope, (Continuation) completion))
         .invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);

      ConfigState loadResult;
      Exception error;
      // Every failure leaves this block by break with error set, which falls through to the
      // ErrorResult below.
      load: {
         InputStream stream;
         ConfigReader reader;
         try {
            Context context = AppGlobals.appContext;
            stream = AppGlobals.getBaseContext().getAssets().open("modplugin/mod_config");
            reader = this.configReader;
         } catch (Exception openError) {
            error = openError;
            break load;
         }

         try {
            reader.getClass();
            JsonAdapter adapter = JsonProviders.provider().adapter(ModPackConfig.class);
            KotlinChecks.checkNotNullExpressionValue(stream, "inputStream");
            byte[] bytes = ConfigReader.readBytes(reader, stream);
            KotlinChecks.checkNotNull(bytes);
            Charset charset = CharsetHolder.charset;
            Object value = adapter.fromJson(new String(bytes, charset));
            KotlinChecks.checkNotNull(value);
            loadResult = new SuccessResult(value);
         } catch (Throwable readError) {
            // On a read or parse failure the stream is closed with the original throwable as cause
            // before it is rethrown. Exceptions become the error, but non-Exception throwables
            // such as Errors propagate out.
            try {
               throw readError;
            } catch (Throwable rethrown) {
               try {
                  KotlinChecks.closeFinally(stream, readError);
                  throw rethrown;
               } catch (Exception closeError) {
                  error = closeError;
                  break load;
               }
            }
         }

         try {
            // A failure while closing turns an otherwise parsed config into an ErrorResult.
            KotlinChecks.closeFinally(stream, null);
            return loadResult;
         } catch (Exception closeError) {
            error = closeError;
         }
      }

      loadResult = new ErrorResult(error);
      return loadResult;
   }

   public ModConfigLoader(ConfigReader reader, Continuation completion) {
      // Arity 2 matches the two arguments that invoke receives.
      super(2, completion);
      this.configReader = reader;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ModConfigLoader(this.configReader, completion);
   }
}
