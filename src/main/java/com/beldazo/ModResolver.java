/*
 * Resolves one PlayerMod into a ModResolution by looking up the mod's name in two maps captured at
 * construction: injected mods and downloaded mods. A call to invoke goes through create, which
 * builds a fresh instance holding the mod, then runs invokeSuspend on it directly. invokeSuspend
 * has no suspension point, so it returns its result at once.
 */
package com.beldazo;

import com.beldazo.core.playermod.PlayerMod;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ModResolver extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object mod;
    public final Map injectedModsMap;
    public final Map downloadedModsMap;

    public ModResolver(Map injectedModsMap, Map downloadedModsMap, Continuation continuation) {
        super(2, continuation);
        this.injectedModsMap = injectedModsMap;
        this.downloadedModsMap = downloadedModsMap;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A new instance per call keeps the mod out of this object. Both maps are passed by
        // reference, not copied.
        ModResolver modResolver = new ModResolver(this.injectedModsMap, this.downloadedModsMap, continuation);
        modResolver.mod = value;
        return modResolver;
    }

    @Override
    public final Object invoke(Object mod, Object continuation) {
        return ((ModResolver) create((PlayerMod) mod, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ArrayBase.throwOnFailure(result);

        PlayerMod mod = (PlayerMod) this.mod;

        // Both lookups key on mod.name, and a missing key yields null.
        Labeled injectedMod = (Labeled) this.injectedModsMap.get(mod.name);
        DownloadRecord downloadedMod = (DownloadRecord) this.downloadedModsMap.get(mod.name);
        // A downloaded mod without an injected entry still gets a label from its name.
        if (injectedMod == null && downloadedMod != null) {
            injectedMod = new FallbackLabel(mod.name);
        }
        // Example: with only a download entry, the label becomes a FallbackLabel of the name. With
        // neither entry, both fields are null. With an injected entry, it is used as found.
        return new ModResolution(mod, injectedMod, downloadedMod);
    }
}
