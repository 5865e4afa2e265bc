/*
 * Empty interface that serves as FileHandler's BaseHandler listener type parameter.
 */
package com.lanvilio.ylannotate.service

interface IFileListener
