/*
 * Holds two fixed lists of PrivacyItem entries. Each entry pairs a data string resource with a
 * purpose resource and a usage-scene resource. The general list covers profile data used for
 * training recommendations, plus third-party account login. The device list covers device and
 * network identifiers with their purposes.
 */
package unnamed;

import com.zenlano.kegel.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Abstract only as a holder for static lists. Both lists are unmodifiable, so add or set on them
 * throws UnsupportedOperationException.
 */
public abstract class PrivacyItemLists {
  /**
   * Six entries. Gender, age, height, weight and body condition share the training-recommendation
   * purpose and the assessment-or-questionnaire scene. The third-party account entry uses account
   * identity and authorized login instead. Entries keep the order written here.
   */
  public static final List general =
      Collections.unmodifiableList(
          Arrays.asList(
              new PrivacyItem(
                  R.string.privacy_data_gender,
                  R.string.privacy_purpose_training_recommendation,
                  R.string.privacy_scene_assessment_or_questionnaire),
              new PrivacyItem(
                  R.string.privacy_data_age,
                  R.string.privacy_purpose_training_recommendation,
                  R.string.privacy_scene_assessment_or_questionnaire),
              new PrivacyItem(
                  R.string.privacy_data_height,
                  R.string.privacy_purpose_training_recommendation,
                  R.string.privacy_scene_assessment_or_questionnaire),
              new PrivacyItem(
                  R.string.privacy_data_weight,
                  R.string.privacy_purpose_training_recommendation,
                  R.string.privacy_scene_assessment_or_questionnaire),
              new PrivacyItem(
                  R.string.privacy_data_body_condition,
                  R.string.privacy_purpose_training_recommendation,
                  R.string.privacy_scene_assessment_or_questionnaire),
              new PrivacyItem(
                  R.string.privacy_data_third_party_account,
                  R.string.privacy_purpose_account_identity,
                  R.string.privacy_scene_authorized_login)));

  /**
   * Eight entries, in the order written here. OAID and Android ID share the attribution purpose.
   * Device model and system app version share compatibility diagnostics and the app-operation
   * scene. Network quality is tied to the consented-diagnostics scene.
   */
  public static final List device =
      Collections.unmodifiableList(
          Arrays.asList(
              new PrivacyItem(
                  R.string.privacy_data_installation_id,
                  R.string.privacy_purpose_anonymous_session,
                  R.string.privacy_scene_installation_id),
              new PrivacyItem(
                  R.string.privacy_data_network_state,
                  R.string.privacy_purpose_online_availability,
                  R.string.privacy_scene_network_request),
              new PrivacyItem(
                  R.string.privacy_data_oaid,
                  R.string.privacy_purpose_attribution,
                  R.string.privacy_scene_oaid),
              new PrivacyItem(
                  R.string.privacy_data_android_id,
                  R.string.privacy_purpose_attribution,
                  R.string.privacy_scene_android_id),
              new PrivacyItem(
                  R.string.privacy_data_device_model,
                  R.string.privacy_purpose_compatibility_diagnostics,
                  R.string.privacy_scene_app_operation),
              new PrivacyItem(
                  R.string.privacy_data_package_name,
                  R.string.privacy_purpose_interface_channel,
                  R.string.privacy_scene_online_service),
              new PrivacyItem(
                  R.string.privacy_data_system_app_version,
                  R.string.privacy_purpose_compatibility_diagnostics,
                  R.string.privacy_scene_app_operation),
              new PrivacyItem(
                  R.string.privacy_data_network_quality,
                  R.string.privacy_purpose_stability_diagnostics,
                  R.string.privacy_scene_consented_diagnostics)));
}
