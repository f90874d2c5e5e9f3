/*
 * Turns the assessment's catalog answer into a list of ChapterLists and reports exactly one Result
 * to the target for each response or failure. Each catalog entry becomes one ChapterList: its
 * sequence string is split on "-" into parts, and its options become Choices. Transport failures,
 * HTTP errors and unsuccessful or dataless bodies are reported as failure code 1. An empty
 * catalog, or one with any malformed entry, is reported as failure code 3.
 */
package unnamed;

import com.zenlano.kegel.bean.BaseResponseBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of the assessment's question request (kind 15): turns the catalog answer into
 * ChapterLists and reports them to the ResultDispatcher held as target. The two handlers are the
 * app role of the merged DeviceHelper, which stays out of the build.
 */
public final class DelegateWrapper implements Callback<BaseResponseBean<List<CatalogDto>>> {
   /**
    * Cast to ResultDispatcher on every result, so any other target throws ClassCastException when
    * the response arrives.
    */
   public final Object target;

   public DelegateWrapper(int kind, Object target) {
      this.target = target;
   }

   @Override
   public void onResponse(Call<BaseResponseBean<List<CatalogDto>>> call, Response<BaseResponseBean<List<CatalogDto>>> response) {
      // Retrofit gives a null body for non-2xx responses; onCatalogResponse turns that into
      // failure 1 carrying the HTTP code.
      onCatalogResponse(response.code(), response.body());
   }

   @Override
   public void onFailure(Call<BaseResponseBean<List<CatalogDto>>> call, Throwable throwable) {
      // Network and conversion errors are reported as failure 1 and keep the original throwable.
      onError(throwable);
   }

   public void onError(Throwable throwable) {
      ResultDispatcher dispatcher = (ResultDispatcher)this.target;
      dispatcher.onResult(Result.failure(1, throwable));
   }

   public void onCatalogResponse(int code, BaseResponseBean responseBean) {
      ResultDispatcher dispatcher = (ResultDispatcher)this.target;
      // Only a successful body with data is parsed; anything else falls through to the HTTP-code
      // failure below.
      if (responseBean != null && responseBean.isSuccess() && responseBean.getData() != null) {
         List catalogs = (List)responseBean.getData();
         List result;
         // Any malformed catalog entry invalidates the whole response (result stays null).
         parse: {
            if (catalogs == null || catalogs.isEmpty()) {
               // An empty catalog is not a success: the empty result fails the check below and is
               // reported as failure 3.
               result = Collections.EMPTY_LIST;
               break parse;
            }

            ArrayList chapters = new ArrayList();
            for (int index = 0; index < catalogs.size(); index++) {
               CatalogDto catalog = (CatalogDto)catalogs.get(index);
               if (catalog == null || catalog.getDetail() == null) {
                  result = null;
                  break parse;
               }

               CatalogDto.Detail detail = catalog.getDetail();
               String rawId = detail.getId();
               String id = rawId == null ? "" : rawId.trim();
               if (id.isEmpty()) {
                  // A blank id falls back to the entry's position, so the third entry becomes
                  // "catalog:2". That id also prefixes its option ids.
                  id = "catalog:" + index;
               }

               String rawSequence = detail.getSequence();
               String sequence = rawSequence == null ? "" : rawSequence.trim();
               List parts = null;
               if (!sequence.isEmpty()) {
                  // The limit of -1 keeps trailing empty tokens, so "a-b-" yields ["a","b",""],
                  // and the empty token rejects the whole sequence instead of being silently
                  // dropped.
                  String[] tokens = sequence.split("-", -1);
                  ArrayList partList = new ArrayList(tokens.length);
                  boolean partsValid = true;
                  for (String token : tokens) {
                     String part = token == null ? "" : token.trim();
                     if (part.isEmpty()) {
                        partsValid = false;
                        break;
                     }

                     partList.add(part);
                  }

                  if (partsValid) {
                     parts = Collections.unmodifiableList(partList);
                  }
               }

               List rawOptions = detail.getOptions();
               List options = null;
               if (rawOptions != null && !rawOptions.isEmpty()) {
                  ArrayList optionList = new ArrayList(rawOptions.size());
                  boolean optionsValid = true;
                  for (int optionIndex = 0; optionIndex < rawOptions.size(); optionIndex++) {
                     OptionDto option = (OptionDto)rawOptions.get(optionIndex);
                     String rawText;
                     String text;
                     if (option != null && (rawText = option.getText()) != null) {
                        text = rawText.trim();
                     } else {
                        text = "";
                     }

                     // A null option, blank text, or a negative part index or position rejects the
                     // entry's whole option list.
                     if (option == null || text.isEmpty() || option.getPartIndex() < 0 || option.getPosition() < 0) {
                        optionsValid = false;
                        break;
                     }

                     // Option ids are built from the entry id and the option's position in the
                     // list, e.g. "q7:option:0".
                     String optionId = new StringBuilder(id).append(":option:").append(optionIndex).toString();
                     optionList.add(new Choice(option.getPartIndex(), option.getPosition(), optionId, text));
                  }

                  if (optionsValid) {
                     options = Collections.unmodifiableList(optionList);
                  }
               }

               if (parts == null || options == null || options.isEmpty()) {
                  result = null;
                  break parse;
               }

               // With several parts, every part needs at least one option.
               if (parts.size() != 1) {
                  // Part indexes are 0-based positions in parts. For example, with parts ["a","b"]
                  // and every option on partIndex 0, part 1 is uncovered and the entry is
                  // rejected.
                  for (int partIndex = 0; partIndex < parts.size(); partIndex++) {
                     boolean covered = false;
                     for (Choice chapterOption : (List<Choice>)options) {
                        if (chapterOption.partIndex == partIndex) {
                           covered = true;
                           break;
                        }
                     }

                     if (!covered) {
                        result = null;
                        break parse;
                     }
                  }
               }

               chapters.add(new ChapterList(parts, options));
            }

            result = Collections.unmodifiableList(chapters);
         }

         // Success needs at least one chapter; both a malformed response (null) and an empty
         // catalog are reported as failure 3.
         if (result != null && !result.isEmpty()) {
            dispatcher.onResult(Result.success(result));
         } else {
            dispatcher.onResult(Result.failure(3));
         }
      } else {
         dispatcher.onResult(Result.failure(1, new IllegalStateException("Wordios assessment request failed: HTTP " + code)));
      }

   }
}
