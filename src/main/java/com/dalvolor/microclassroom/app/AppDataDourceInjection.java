/*
 * Assembles a DataSourceRepository from an HTTP source, which wraps a Retrofit-created ApiService,
 * and a local source; each of the three parts is obtained through its own getInstance call.
 */
package com.dalvolor.microclassroom.app;

import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.model.data.api.ApiService;
import com.dalvolor.microclassroom.model.data.api.RetrofitClient;
import com.dalvolor.microclassroom.model.data.http.HttpDataSourceImpl;
import com.dalvolor.microclassroom.model.data.local.LocalDataSourceImpl;

public class AppDataDourceInjection {

    public static DataSourceRepository provideRepository() {
        return DataSourceRepository.getInstance(HttpDataSourceImpl.getInstance(RetrofitClient.getInstance().create(ApiService.class)), LocalDataSourceImpl.getInstance());
    }
}
