package com.valsafen.android.api.verizonmedia;

import androidx.annotation.NonNull;

/**
 * Configurable Verizon Media player user interface options.
 */
public class VerizonMediaUiConfiguration {

   private final boolean adBreakMarkers;
   private final boolean adNotification;
   private final boolean assetMarkers;
   private final boolean contentNotification;
   
   /**
    * The argument order is content, ad, asset, ad break, which differs from the field declaration
    * order; build() must pass the flags in this order.
    */
   private VerizonMediaUiConfiguration(final boolean contentNotification,
                                       final boolean adNotification,
                                       final boolean assetMarkers,
                                       final boolean adBreakMarkers) {
      this.contentNotification = contentNotification;
      this.adNotification = adNotification;
      this.assetMarkers = assetMarkers;
      this.adBreakMarkers = adBreakMarkers;
   }

   /**
    * Show markers on the timeline for the different ad break positions and state.
    * @return if ad break markers will be displayed.
    */
   public boolean isAdBreakMarkersEnabled() {
      return this.adBreakMarkers;
   }

   /**
    * Display a notification during an ad playout
    * @return if ad notification is enabled.
    */
   public boolean isAdNotificationEnabled() {
      return this.adNotification;
   }

   /**
    * Show markers on the timeline for the different asset positions and meta data.
    * @return if asset markers will be displayed.
    */
   public boolean isAssetMarkersEnabled() {
      return this.assetMarkers;
   }

   /**
    * Display a notification during the main content playout
    * @return if content notification is enabled.
    */
   public boolean isContentNotificationEnabled() {
      return this.contentNotification;
   }
   
   /**
    * Builder class for VerizonMediaUiConfiguration.
    */
   public static class Builder {
      
      /**
       * All four flags default to true, so a builder left untouched shows every marker and
       * notification.
       */
      private boolean adBreakMarkers = true;
      private boolean adNotification = true;
      private boolean assetMarkers = true;
      private boolean contentNotification = true;
      
      /**
       * Set if the player should show markers on the timeline for the different ad break positions and state.
       * Disabling them will not disable ads.
       * @param showMarkers if markers need be displayed
       * @return this builder
       */
      public @NonNull Builder adBreakMarkers(final boolean showMarkers) {
         this.adBreakMarkers = showMarkers;
         return this;
      }
      
      /**
       * Set if the player should display a notification during an ad playout
       * @param showNotification if notification need be displayed
       * @return this builder
       */
      public @NonNull Builder adNotification(final boolean showNotification) {
         this.adNotification = showNotification;
         return this;
      }
      
      /**
       * Set if the player should show markers on the timeline for the different asset positions and meta data.
       * @param showMarkers if markers need be displayed
       * @return this builder
       */
      public @NonNull Builder assetMarkers(final boolean showMarkers) {
         this.assetMarkers = showMarkers;
         return this;
      }
      
      /**
       * Build the configuration with the set parameters.
       * @return Built {@link VerizonMediaUiConfiguration}
       */
      public @NonNull VerizonMediaUiConfiguration build() {
         // The argument order matches the constructor (content, ad, asset, ad break); swapping two
         // of these booleans would compile silently and mix up the flags.
         return new VerizonMediaUiConfiguration(contentNotification, adNotification, assetMarkers, adBreakMarkers);
      }
      
      /**
       * Set if the player should display a notification during the main content playout
       * @param showNotification if notification need be displayed
       * @return this builder
       */
      public @NonNull Builder contentNotification(final boolean showNotification) {
         this.contentNotification = showNotification;
         return this;
      }
   }
}
