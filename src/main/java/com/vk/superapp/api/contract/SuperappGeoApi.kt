/*
 * Implements the geo contract by turning each call into a request object and running it through
 * the API manager held by SuperappApiCore. Each method follows one path: build the request from
 * its inputs and version, convert it with toUiObservable, then narrow the stream with
 * singleOrError so callers get one response or an error. SuperappApiCore.apiManager is the only
 * state the methods share, and each call reads it.
 */
package com.vk.superapp.api.contract

import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.geo.GeoServicesMethodVersion
import com.vk.superapp.api.dto.geo.Position
import com.vk.superapp.api.dto.geo.coder.GeoCoderExtra
import com.vk.superapp.api.dto.geo.coder.GeoCodingResponse
import com.vk.superapp.api.dto.geo.directions.DirectionsRequest
import com.vk.superapp.api.dto.geo.directions.DirectionsResponse
import com.vk.superapp.api.dto.geo.matrix.ReachabilityMatrixRequest
import com.vk.superapp.api.dto.geo.matrix.ReachabilityMatrixResponse
import com.vk.superapp.api.dto.geo.staticmap.StaticMapExtra
import com.vk.superapp.api.dto.geo.staticmap.StaticMapResponse
import com.vk.superapp.api.internal.extensions.toUiObservable
import com.vk.superapp.api.internal.requests.geo.coder.DirectGeoCoding
import com.vk.superapp.api.internal.requests.geo.coder.ReverseGeoCoding
import com.vk.superapp.api.internal.requests.geo.directions.GetDirections
import com.vk.superapp.api.internal.requests.geo.matrix.CreateReachabilityMatrix
import com.vk.superapp.api.internal.requests.geo.staticmap.StaticMapPng

import io.reactivex.rxjava3.core.Single

class SuperappGeoApi : SuperappApi.Geo {

    override fun directGeoCoding(
        query: String,
        version: GeoServicesMethodVersion.DirectGeoCodingVersion,
        extra: GeoCoderExtra
    ): Single<GeoCodingResponse> {
        // The request constructor takes version first, then query and extra, unlike this method's
        // parameter order.
        return DirectGeoCoding(version, query, extra).toUiObservable(SuperappApiCore.apiManager).singleOrError()
    }

    override fun getDirections(
        request: DirectionsRequest,
        version: GeoServicesMethodVersion.DirectionsVersion
    ): Single<DirectionsResponse> {
        // singleOrError signals an error if the stream completes empty or emits more than one
        // item.
        return GetDirections(request, version).toUiObservable(SuperappApiCore.apiManager).singleOrError()
    }

    override fun getReachabilityMatrix(
        request: ReachabilityMatrixRequest,
        version: GeoServicesMethodVersion.ReachabilityMatrixVersion
    ): Single<ReachabilityMatrixResponse> {
        return CreateReachabilityMatrix(request, version).toUiObservable(SuperappApiCore.apiManager).singleOrError()
    }

    override fun reverseGeoCoding(
        query: String,
        version: GeoServicesMethodVersion.ReverseGeoCodingVersion,
        extra: GeoCoderExtra
    ): Single<GeoCodingResponse> {
        // As in direct coding, version goes before query when building the request.
        return ReverseGeoCoding(version, query, extra).toUiObservable(SuperappApiCore.apiManager).singleOrError()
    }

    override fun staticMap(
        position: Position,
        version: GeoServicesMethodVersion.StaticMapVersion,
        extra: StaticMapExtra
    ): Single<StaticMapResponse> {
        // StaticMapPng takes extra before version, unlike the other request constructors here.
        return StaticMapPng(position, extra, version).toUiObservable(SuperappApiCore.apiManager).singleOrError()
    }

}
