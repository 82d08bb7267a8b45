/*
 * Subtype of SessionsObserver that adds no members of its own.
 */
package com.vk.superapp.sessionmanagment.api.domain.repository

interface PrioritySessionObserver : SessionsObserver
