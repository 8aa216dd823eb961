/*
 * Holds the content protection integrations registered by id and key system, and tells subscribed
 * callbacks about each new registration. Registering runs the subclass's initialize hook, then
 * drops any earlier entry with the same id and key system. It then stores the new entry, hands it
 * to the subclass's native registration hook, and notifies every callback. Subclasses supply
 * initialize and registerNativeIntegration; the list and the callback set are shared protected
 * state.
 */
package com.valsafen.android.internal.contentprotection.integration;

import androidx.annotation.NonNull;

import com.valsafen.android.api.contentprotection.ContentProtectionIntegrationFactory;
import com.valsafen.android.api.contentprotection.KeySystemId;
import com.valsafen.android.internal.contentprotection.ContentProtectionIntegrationInit;
import com.valsafen.android.internal.util.ResultCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Keeps track of the registered content protection integrations and notifies callbacks about new registrations.
 */
public abstract class ContentProtectionIntegrationManager {

    protected List<ContentProtectionIntegrationInit> contentProtectionIntegrationInits = new ArrayList<>();

    /**
     * A set, so adding the same callback twice keeps one entry, and notification order is not
     * defined. Callbacks hear only registrations made after they were added; earlier ones are not
     * replayed, and a callback must not add or remove callbacks while being notified.
     */
    protected Set<ResultCallback<ContentProtectionIntegrationInit>> callbacks = new HashSet<>();
    public abstract void initialize();

    public void addIntegrationInitCallback(ResultCallback<ContentProtectionIntegrationInit> callback){
        callbacks.add(callback);
    }

    /**
     * The list of registered content protection integration initializations.
     */
    public List<ContentProtectionIntegrationInit> getContentProtectionIntegrationInits() {
        // Returns a copy, so callers can't change the stored list and later registrations don't
        // show up in the returned list.
        return new ArrayList<>(this.contentProtectionIntegrationInits);
    }

    public void registerContentProtectionIntegration(@NonNull String integrationId, @NonNull KeySystemId keySystem, @NonNull ContentProtectionIntegrationFactory integrationFactory) {
        // Runs on every registration, not just the first, so subclasses must tolerate repeated
        // calls.
        initialize();

        // Cleanup old registered integration
        for (ContentProtectionIntegrationInit contentProtectionIntegrationInit : new ArrayList<>(this.contentProtectionIntegrationInits)) {
            // Loops over a copy so entries can be removed during the loop. An entry is replaced
            // only when both id and key system match; an entry with the same id but another key
            // system stays.
            if (contentProtectionIntegrationInit.getIntegrationId().equals(integrationId) && contentProtectionIntegrationInit.getKeySystem().equals(keySystem)) {
                contentProtectionIntegrationInits.remove(contentProtectionIntegrationInit);
                Objects.toString(keySystem);
            }
        }
        ContentProtectionIntegrationInit contentProtectionIntegrationInit = new ContentProtectionIntegrationInit(
                integrationId,
                keySystem,
                integrationFactory);

        contentProtectionIntegrationInits.add(contentProtectionIntegrationInit);
        registerNativeIntegration(integrationId, keySystem, integrationFactory);
        //notify callbacks
        for (ResultCallback<ContentProtectionIntegrationInit> callback : callbacks) {
            callback.onResult(contentProtectionIntegrationInit);
        }
    }

    public abstract void registerNativeIntegration(
            @NonNull String integrationId,
            @NonNull KeySystemId keySystem,
            @NonNull ContentProtectionIntegrationFactory integrationFactory);


    public void removeIntegrationInitCallback(ResultCallback<ContentProtectionIntegrationInit> callback){
        callbacks.remove(callback);
    }

}
