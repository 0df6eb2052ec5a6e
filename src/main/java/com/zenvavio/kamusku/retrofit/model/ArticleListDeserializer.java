/*
 * Turns a JSON object shaped like {"articles": [...]} into a list of Article by taking out the
 * "articles" array and handing it to Gson with the list's generic type.
 */
package com.zenvavio.kamusku.retrofit.model;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ArticleListDeserializer implements JsonDeserializer<List<Article>> {
    @Override
    public List<Article> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Type type = new TypeToken<List<Article>>() {
        }.getType();
        List<Article> articleList;
        // Input that is not a JSON object throws here; a missing "articles" key gives a null
        // array, for which Gson returns null rather than an empty list.
        JsonObject searchObject = json.getAsJsonObject();
        JsonArray artList = searchObject.getAsJsonArray("articles");
        // A new default Gson is used instead of the passed context, so adapters registered on the
        // calling Gson do not apply to each Article.
        Gson gson = new Gson();
        articleList = gson.fromJson(artList, type);
        return articleList;
    }
}
