package com.obbetia.webSDK.webservice.tcappstore;
