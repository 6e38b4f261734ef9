/*
 * Makes one blocking JSON-over-HTTP call per subscription: params go out as a JSON body to base
 * url + module + "/" + cmd, and the reply is parsed as GeneralResultBean<T>. A reply code other
 * than 200 is thrown as InterfaceFailException, which RxJava passes to onError; otherwise the bean
 * is emitted once and the stream completes.
 */
package com.norsalia.users.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norsalia.users.beans.GeneralResultBean;
import com.norsalia.users.exception.InterfaceFailException;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

public class GeneralOnSubscribe<T> implements ObservableOnSubscribe<GeneralResultBean<T>> {
    private String url;
    private HashMap<String, Object> params;
    private Class<T> clazz;

    public GeneralOnSubscribe(String url, String module, String cmd, HashMap<String, Object> params, Class<T> clazz) {
        this.url = url + module + "/" + cmd;
        this.params = params;
        this.clazz = clazz;
    }

    @Override
    public void subscribe(ObservableEmitter<GeneralResultBean<T>> emitter) throws Exception {
        URLConnection connection = new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(new Gson().toJson(params).getBytes("UTF-8"));
        GeneralResultBean<T> resultBean = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"),
                TypeToken.getParameterized(GeneralResultBean.class, clazz).getType());
        if (resultBean.code != 200) {
            throw new InterfaceFailException(resultBean.message);
        }
        emitter.onNext(resultBean);
        emitter.onComplete();
    }
}
